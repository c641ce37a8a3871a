package j.a.a.util;

/**
 * This is just a marker interface.
 */
public interface Marker {
}
