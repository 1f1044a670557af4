// A small replacement, written for this app, of the outside image-processing framework's no-op filter.
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Passes the picture through unchanged (the base class's pass-through shader).
 */
public class NoFilter extends BasicFilter {
}
