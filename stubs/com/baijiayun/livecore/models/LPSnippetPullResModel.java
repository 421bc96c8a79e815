// Stand-in for the live-class SDK (com.baijiayun, not served): the pulled room snapshot, with the users who took part.
package com.baijiayun.livecore.models;

import java.util.ArrayList;
import java.util.List;

public class LPSnippetPullResModel {

    public List<Participant> userParticipatedList = new ArrayList<>();

    public static class Participant {

        private final String number;

        public Participant(String number) {
            this.number = number;
        }

        public String getNumber() {
            return number;
        }
    }
}
