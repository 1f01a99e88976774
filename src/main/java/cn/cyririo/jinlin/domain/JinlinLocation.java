/*
 * Adds only its own serialVersionUID to AppLocation, so user and community locations share one
 * layout.
 */
package cn.cyririo.jinlin.domain;

/**
 * A user's location as the user info carries it: type "Point" and coordinates [longitude,
 * latitude], as AppLocation.
 */
public class JinlinLocation extends AppLocation {
    private static final long serialVersionUID = 1L;
}
