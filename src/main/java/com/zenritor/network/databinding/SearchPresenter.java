package com.zenritor.network.databinding;

import com.zenritor.network.komectinnet.bean.request.FloorPlan;
import com.zenritor.network.komectinnet.event.GlobalMsgEvent;

public class SearchPresenter {
    /**
     * A null condition stops here and returns false. A cityId of -1 only shows a message:
     * the request is still posted and true is returned. num goes into setNum unchanged.
     */
    public boolean loadSearchList(int start, int num, String searchCondition, int cityId) {
        if (searchCondition==null){
            new GlobalMsgEvent().setMsg("请选择搜索条件").send();
            return false;
        }else if (cityId==-1){
            new GlobalMsgEvent().setMsg("该城市尚未覆盖").send();
        }
        FloorPlan floorPlan=new FloorPlan();
        floorPlan.setQ(searchCondition);
        floorPlan.setStart(start);
        floorPlan.setNum(num);
        floorPlan.setCityId(cityId);
        floorPlan.post();
        return true;
    }
}
