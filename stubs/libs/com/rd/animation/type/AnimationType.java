// Stand-in for the PageIndicatorView library (not served): how the selected dot is marked.
package com.rd.animation.type;

public enum AnimationType {
    SCALE
}
