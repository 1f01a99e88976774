/*
 * Serializable type with no fields of its own, so an instance carries no data.
 */
package cn.cyririo.jinlin.domain;

import java.io.Serializable;

/**
 * The user object of a RegisterResponse. Nothing reads its fields.
 */
public class User implements Serializable {
    private static final long serialVersionUID = 1L;
}
