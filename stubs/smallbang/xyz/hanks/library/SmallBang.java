// Stand-in for the SmallBang animation library (not served by Maven Central): a short burst
// that scales the view out and back, telling the listener when it starts and ends.
package xyz.hanks.library;

import android.app.Activity;
import android.view.View;

public class SmallBang {

    public static SmallBang attach2Window(Activity activity) {
        return new SmallBang();
    }

    public void bang(final View view, float radius, final SmallBangListener listener) {
        listener.onAnimationStart();
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(150).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAnimationEnd();
                    }
                });
            }
        });
    }
}
