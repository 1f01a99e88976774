/*
 * Holds a user name and a password as a Serializable pair; ChatManager.createCredentials fills it
 * with the stored user name and the MD5 hash of the stored password.
 */
package cn.cyririo.jinlin.chat;

import java.io.Serializable;

final public class LoginCredentials implements Serializable {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
