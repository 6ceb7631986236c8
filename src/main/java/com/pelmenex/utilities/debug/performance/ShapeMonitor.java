package com.pelmenex.utilities.debug.performance;

/**
 * Separate type so observe() can take shape and sprite monitors apart.
 */
public interface ShapeMonitor extends BatchMonitor {
}
