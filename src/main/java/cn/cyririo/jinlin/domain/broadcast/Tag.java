/*
 * Final, field-less serializable type, so two instances differ only by identity.
 */
package cn.cyririo.jinlin.domain.broadcast;

import java.io.Serializable;

/**
 * One tag of a broadcast page. Page keeps them in a list and compares them by identity.
 */
public final class Tag implements Serializable {
    private static final long serialVersionUID = 1L;
}
