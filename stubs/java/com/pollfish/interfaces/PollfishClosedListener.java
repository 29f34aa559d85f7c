// Stand-in for the Pollfish SDK's PollfishClosedListener (com.pollfish.interfaces), which is not served.
// A plain stand-in: the listener as MainActivity implements it.
package com.pollfish.interfaces;

public interface PollfishClosedListener {
    void onPollfishClosed();
}
