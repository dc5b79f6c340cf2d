// Stand-in for the SmallBang animation library's listener (not served by Maven Central).
package xyz.hanks.library;

public interface SmallBangListener {
    void onAnimationStart();

    void onAnimationEnd();
}
