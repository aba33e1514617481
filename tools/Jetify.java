// Build helper run by exec-maven-plugin as `java tools/Jetify.java DIR SUBDIR...` after AndroidRes.java.
// SmartRefreshLayout (io.github.scwang90: kernel, classics header and footer) is built against the old support library;
// like Android's Jetifier, this rewrites the support class names in its class files (constant-pool UTF8 entries
// of the classes under DIR/SUBDIR) to their AndroidX and Material names. Files already rewritten stay as they are.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class Jetify {
  static final String[][] MAP = {
    {"android/support/annotation/", "androidx/annotation/"},
    {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
    {"android/support/v4/app/", "androidx/fragment/app/"},
    {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
    {"android/support/v4/view/", "androidx/core/view/"},
    {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
    {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
  };

  public static void main(String[] args) throws IOException {
    int count = 0;
    for (int i = 1; i < args.length; i++) {
      Path dir = Paths.get(args[0], args[i]);
      if (!Files.isDirectory(dir)) continue;
      List<Path> files;
      try (Stream<Path> s = Files.walk(dir)) {
        files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
      }
      for (Path file : files) {
        byte[] in = Files.readAllBytes(file);
        byte[] out = rewrite(in);
        if (out != null) {
          Files.write(file, out);
          count++;
        }
      }
    }
    System.out.println("[jetify] " + count + " class files rewritten");
  }

  /** The class file with its UTF8 constants mapped, or null when none changes. */
  static byte[] rewrite(byte[] in) throws IOException {
    DataInputStream data = new DataInputStream(new ByteArrayInputStream(in));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream(in.length + 256);
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeInt(data.readInt());
    out.writeShort(data.readUnsignedShort());
    out.writeShort(data.readUnsignedShort());
    int poolSize = data.readUnsignedShort();
    out.writeShort(poolSize);
    boolean changed = false;
    for (int index = 1; index < poolSize; index++) {
      int tag = data.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1:
          String text = data.readUTF();
          String mapped = map(text);
          changed |= !mapped.equals(text);
          out.writeUTF(mapped);
          break;
        case 7: case 8: case 16: case 19: case 20:
          out.writeShort(data.readUnsignedShort());
          break;
        case 15:
          out.writeByte(data.readUnsignedByte());
          out.writeShort(data.readUnsignedShort());
          break;
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
          out.writeInt(data.readInt());
          break;
        case 5: case 6:
          out.writeLong(data.readLong());
          index++;
          break;
        default:
          throw new IOException("constant pool tag " + tag);
      }
    }
    if (!changed) return null;
    data.transferTo(out);
    out.flush();
    return bytes.toByteArray();
  }

  static String map(String text) {
    if (!text.contains("android/support/")) return text;
    for (String[] entry : MAP) text = text.replace(entry[0], entry[1]);
    return text;
  }
}
