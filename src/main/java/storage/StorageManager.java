package storage;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are open, found by class name; added through {@code ActivityUtils.addActivity}.
 */
public class StorageManager {
    private static StorageManager instance;

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static synchronized StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager();
        }
        return instance;
    }

    public void add(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /** Whether an activity of class {@code className} is open (not finishing or destroyed). */
    public boolean contains(String className) {
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()
                    && activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every open activity and forgets them. */
    public void clear() {
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
