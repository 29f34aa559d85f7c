// Stand-in for the Pollfish SDK's PollfishOpenedListener (com.pollfish.interfaces), which is not served.
// A plain stand-in: the listener as MainActivity implements it.
package com.pollfish.interfaces;

public interface PollfishOpenedListener {
    void onPollfishOpened();
}
