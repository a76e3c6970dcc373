package com.solsator.fitzero.ui.widget.view.imageview;

/**
 * Hears a double tap on a SquareDraweeView; the story screens name its listener so.
 */
public interface DoubleClickListener extends SquareDraweeView.OnDoubleClickListener {
}
