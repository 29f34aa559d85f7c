// Stand-in for the Pollfish SDK's Position (com.pollfish.constants), which is not served.
// A plain stand-in: only the value the app uses.
package com.pollfish.constants;

public enum Position {
    TOP_RIGHT
}
