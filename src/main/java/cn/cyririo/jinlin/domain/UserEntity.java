/*
 * Empty class with no fields or methods; its instances hold no data.
 */
package cn.cyririo.jinlin.domain;

public class UserEntity {
}
