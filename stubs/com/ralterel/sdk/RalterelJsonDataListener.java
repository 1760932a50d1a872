// Stand-in for the push SDK.
package com.ralterel.sdk;

public interface RalterelJsonDataListener {
    void onReceiveJson(String json);
}
