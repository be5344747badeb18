/*
 * Declares an empty interface that nests an empty ScrollListener interface.
 */
package studio.britefen.audioedit.view

interface ThumbnailView {
    interface ScrollListener
}
