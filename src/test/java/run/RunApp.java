package run;

import java.lang.management.ManagementFactory;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * "Run the program" (mvn -B -Prun test): starts the app as Android would, under Robolectric, on the server
 * stand-in, and prints what the screen shows (ShowLauncher). The optional argument is where a screenshot goes.
 */
public class RunApp {
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("run.screenshot", args[0]);
        // real pixels need Robolectric's native graphics, which nativeruntime-dist-compat 1.0.19 ships for
        // linux/x86_64 (and mac, windows) only; elsewhere the view tree is printed without a screenshot
        String arch = System.getProperty("os.arch");
        boolean nativeOk = arch.equals("amd64") || arch.equals("x86_64")
                || System.getProperty("os.name").toLowerCase().contains("mac");
        if (System.getProperty("robolectric.graphicsMode") == null)
            System.setProperty("robolectric.graphicsMode", nativeOk ? "NATIVE" : "LEGACY");
        if (!nativeOk) System.out.println("no native graphics on " + arch + ": view tree only, no screenshot");
        Result r = JUnitCore.runClasses(ShowLauncher.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        long ms = System.currentTimeMillis() - ManagementFactory.getRuntimeMXBean().getStartTime();
        System.out.println((r.wasSuccessful() ? "OK" : "FAILED") + " after " + ms + " ms since JVM start");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
