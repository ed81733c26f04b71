/*
 * What ScrollUpdateListener scrolls: anything with a View-style scrollTo.
 */
package app.view;

interface ScrollTarget {
    void scrollTo(int x, int y);
}
