// Stand-in for the SpringView library (not served): base of a header that a SpringView shows above its content.
package com.liaoinstan.springview.container;

import com.liaoinstan.springview.widget.SpringView;

public abstract class BaseHeader implements SpringView.DragHandler {
}
