package cn.cyririo.jinlin;

/**
 * Class initialization creates instance once, on first access, with no explicit locking.
 */
class AppHolder {

    /*
    * Initialization on Demand Holder
    */

    static final JinlinAppContext instance = new JinlinAppContext();
}
