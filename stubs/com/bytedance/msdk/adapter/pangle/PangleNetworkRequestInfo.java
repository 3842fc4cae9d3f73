// Stand-in for the GroMore ad SDK: the network ids behind a mediated request.
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    private final String ritId;

    public PangleNetworkRequestInfo(String appId, String ritId) {
        this.ritId = ritId;
    }

    public String getRitId() {
        return ritId;
    }
}
