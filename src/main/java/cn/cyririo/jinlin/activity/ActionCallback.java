/*
 * Single no-argument callback that a caller invokes to run a deferred action.
 */
package cn.cyririo.jinlin.activity;

public interface ActionCallback  {


    public void invoke();
}
