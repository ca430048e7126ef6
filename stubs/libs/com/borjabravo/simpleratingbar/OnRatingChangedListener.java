// Stand-in for the SimpleRatingBar library (not served): told when the rating changes.
package com.borjabravo.simpleratingbar;

public interface OnRatingChangedListener {
    void onRatingChange(float previousRating, float rating);
}
