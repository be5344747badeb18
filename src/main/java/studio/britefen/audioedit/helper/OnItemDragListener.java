/*
 * Callbacks for dragging list items: each move between positions, then the end of the drag.
 */
package studio.britefen.audioedit.helper;

public interface OnItemDragListener {
    void onItemMove(int fromPosition, int toPosition);

    void onDragEnd();
}
