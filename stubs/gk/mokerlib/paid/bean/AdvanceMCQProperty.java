// Stand-in for the maker's paid MCQ SDK: what the SDK's home page shows.
package gk.mokerlib.paid.bean;

import java.io.Serializable;
import java.util.ArrayList;

import gk.mokerlib.paid.util.AdMCQHomePageType;

public class AdvanceMCQProperty implements Serializable {
    private boolean examDisable;
    private ArrayList<Integer> examIds = new ArrayList<>();
    private AdMCQHomePageType adMCQHomePageType = AdMCQHomePageType.DEFAULT;

    public void setExamDisable(boolean examDisable) {
        this.examDisable = examDisable;
    }

    public ArrayList<Integer> getExamIds() {
        return examIds;
    }

    public void setExamIds(ArrayList<Integer> examIds) {
        this.examIds = examIds;
    }

    public void setAdMCQHomePageType(AdMCQHomePageType adMCQHomePageType) {
        this.adMCQHomePageType = adMCQHomePageType;
    }
}
