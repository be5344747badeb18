/*
 * Declares an empty interface in the helper package; with no methods, it carries only a type.
 */
package studio.britefen.audioedit.helper;

public interface AnalyseHelper$PITCH {}
