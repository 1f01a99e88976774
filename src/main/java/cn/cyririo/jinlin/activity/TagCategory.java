/*
 * Names which of the activity's three tag selections an adapter matches: liveTag, serverTag or
 * horoscope.
 */
package cn.cyririo.jinlin.activity;

public enum TagCategory
{
LIVE,
SERVER,
INTEREST;
}
