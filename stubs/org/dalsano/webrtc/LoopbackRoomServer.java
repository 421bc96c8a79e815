// Stand-in for the RTC signalling server and media relay: rooms live in this process, so the clients of one process meet there.
package org.dalsano.webrtc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LoopbackRoomServer {
    /** A joined client as the server sees it; calls come on the thread of the client that acted. */
    public interface Member {
        String getUserId();

        void onMemberJoined(String userId);

        void onMemberLeft(String userId);

        void onStreamPublished(Object stream);

        void onStreamUnpublished(Object stream);
    }

    /** Room key to its members, each with the streams it publishes. */
    private static final Map<String, Map<Member, List<Object>>> rooms = new HashMap<>();

    private LoopbackRoomServer() {
    }

    /** The newcomer hears of everyone present and their streams; the others hear of it. */
    public static void join(String room, final Member member) {
        List<Runnable> calls = new ArrayList<>();
        synchronized (rooms) {
            Map<Member, List<Object>> members = rooms.get(room);
            if (members == null) {
                members = new LinkedHashMap<>();
                rooms.put(room, members);
            }
            for (final Map.Entry<Member, List<Object>> entry : members.entrySet()) {
                calls.add(() -> entry.getKey().onMemberJoined(member.getUserId()));
                calls.add(() -> member.onMemberJoined(entry.getKey().getUserId()));
                for (final Object stream : entry.getValue()) {
                    calls.add(() -> member.onStreamPublished(stream));
                }
            }
            members.put(member, new ArrayList<>());
        }
        runAll(calls);
    }

    /** The others hear that the member's streams are gone, then that it left. */
    public static void leave(String room, final Member member) {
        List<Runnable> calls = new ArrayList<>();
        synchronized (rooms) {
            Map<Member, List<Object>> members = rooms.get(room);
            List<Object> streams = members == null ? null : members.remove(member);
            if (streams == null) {
                return;
            }
            for (final Member other : members.keySet()) {
                for (final Object stream : streams) {
                    calls.add(() -> other.onStreamUnpublished(stream));
                }
                calls.add(() -> other.onMemberLeft(member.getUserId()));
            }
            if (members.isEmpty()) {
                rooms.remove(room);
            }
        }
        runAll(calls);
    }

    public static void publish(String room, Member member, final Object stream) {
        List<Runnable> calls = new ArrayList<>();
        synchronized (rooms) {
            Map<Member, List<Object>> members = rooms.get(room);
            if (members == null || !members.containsKey(member) || members.get(member).contains(stream)) {
                return;
            }
            members.get(member).add(stream);
            for (final Member other : members.keySet()) {
                if (other != member) {
                    calls.add(() -> other.onStreamPublished(stream));
                }
            }
        }
        runAll(calls);
    }

    public static void unpublish(String room, Member member, final Object stream) {
        List<Runnable> calls = new ArrayList<>();
        synchronized (rooms) {
            Map<Member, List<Object>> members = rooms.get(room);
            if (members == null || !members.containsKey(member) || !members.get(member).remove(stream)) {
                return;
            }
            for (final Member other : members.keySet()) {
                if (other != member) {
                    calls.add(() -> other.onStreamUnpublished(stream));
                }
            }
        }
        runAll(calls);
    }

    private static void runAll(List<Runnable> calls) {
        for (Runnable call : calls) {
            call.run();
        }
    }
}
