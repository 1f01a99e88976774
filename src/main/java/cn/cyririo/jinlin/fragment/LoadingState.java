/*
 * The three display states AsyncLoadingFragment switches between: loading, data available and
 * error.
 */
package cn.cyririo.jinlin.fragment;

public enum  LoadingState {

    LOADING,
    DATA_AVAILABLE,
    ERROR
}
