/*
 * Adds nothing to AppLocation but its own serialVersionUID; the separate type keeps community
 * locations apart.
 */
package cn.cyririo.jinlin.domain;

/**
 * A community's location: type "Point" and coordinates [longitude, latitude], as AppLocation.
 */
public class CommunityLocationEntity extends AppLocation {
    private static final long serialVersionUID = 1L;
}
