/*
 * Request body for the coverage call; Gson writes the public routers field, producing a JSON
 * object with a routers array.
 */
package com.zenritor.network.komectinnet.bean.request;

import java.util.List;

public class RouterList {
    public List<RouterEntity> getRouters() {
        return routers;
    }

    public RouterList setRouters(List<RouterEntity> routers) {
        this.routers = routers;
        return this;
    }

    public List<RouterEntity> routers;
}
