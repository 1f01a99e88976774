/*
 * Declares an empty class with no fields or methods, so its instances carry no data at all.
 */
package cn.cyririo.jinlin.domain;

public class PersonalInfoResponse {

}
