package com.cmcm.ad.interfaces;

/**
 * Thrown when a loader is used without its required setup.
 */
public class AdException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare or catch it.
     */
    public AdException(String message) {
        super(message);
    }
}
