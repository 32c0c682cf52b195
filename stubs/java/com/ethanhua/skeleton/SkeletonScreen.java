// Stand-in for com.ethanhua:skeleton (not on Maven Central): a placeholder shown while a list loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
