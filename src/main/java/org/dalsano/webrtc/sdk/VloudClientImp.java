package org.dalsano.webrtc.sdk;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.dalsano.webrtc.LoopbackRoomServer;
import org.dalsano.webrtc.Logging;
import org.dalsano.webrtc.sdk.bean.JoinConfig;

/**
 * Joins a room on the signalling server and turns what the server says into observer calls. A
 * stream another member publishes reaches the observer as a remote VloudStream to add and
 * subscribe. Observer calls come on the thread of the client that caused them.
 */
public class VloudClientImp extends VloudClient {
  public interface ConnectObserver {
    default void onJoined(String roomId) {
    }
  }

  public interface ClientObserver {
    default void onUserJoined(String userId) {
    }

    default void onUserLeft(String userId) {
    }

    default void onStreamAdded(VloudStream stream) {
    }

    default void onStreamRemoved(VloudStream stream) {
    }
  }

  private static final String TAG = "VloudClient";
  private final VloudClientObserver observer;
  /** The remote stream made for each published stream of another member. */
  private final Map<Object, VloudStreamImp> remoteStreams = new ConcurrentHashMap<>();
  private VloudDevice device;
  private String room;
  private String userId;
  private String token;
  private final LoopbackRoomServer.Member member = new LoopbackRoomServer.Member() {
    @Override
    public String getUserId() {
      return userId;
    }

    @Override
    public void onMemberJoined(String user) {
      observer.onUserJoined(user);
    }

    @Override
    public void onMemberLeft(String user) {
      observer.onUserLeft(user);
    }

    @Override
    public void onStreamPublished(Object stream) {
      VloudStreamImp source = (VloudStreamImp) stream;
      VloudStreamImp remote = new VloudStreamImp(source.getConfig(), source);
      remoteStreams.put(stream, remote);
      observer.onStreamAdded(remote);
    }

    @Override
    public void onStreamUnpublished(Object stream) {
      VloudStreamImp remote = remoteStreams.remove(stream);
      if (remote != null) {
        observer.onStreamRemoved(remote);
      }
    }
  };

  VloudClientImp(Context context, VloudClientObserver observer) {
    this.observer = observer;
    this.device = new VloudDevice(context);
  }

  @Override
  public void setDevice(VloudDevice device) {
    this.device = device;
  }

  /** The stand-in engine measures no network, so it has no stats to report. */
  @Override
  public void enableStatsReport(boolean enable, int intervalMs, int level) {
  }

  @Override
  public void addStream(VloudStream stream) {
    ((VloudStreamImp) stream).client = this;
  }

  @Override
  public void removeStream(VloudStream stream) {
    unpublish((VloudStreamImp) stream);
    ((VloudStreamImp) stream).client = null;
  }

  /**
   * A room is the app's room id on the server address, port and app id of the config. Joining
   * while in a room leaves that room first.
   */
  @Override
  public void join(JoinConfig config, String token) {
    leave();
    this.token = token;
    userId = config.getUserId();
    room = config.getServerAddress() + ":" + config.getServerPort() + "/" + config.getAppId() + "/"
            + config.getRoomId();
    observer.onJoined(config.getRoomId());
    LoopbackRoomServer.join(room, member);
  }

  @Override
  public void leave() {
    if (room != null) {
      LoopbackRoomServer.leave(room, member);
      room = null;
      for (Object key : remoteStreams.keySet()) {
        VloudStreamImp remote = remoteStreams.remove(key);
        if (remote != null) {
          observer.onStreamRemoved(remote);
        }
      }
      remoteStreams.clear();
    }
  }

  @Override
  public void sendReport(String report) {
    Logging.b(TAG, "report " + report);
  }

  @Override
  public void renewToken(String token) {
    this.token = token;
  }

  @Override
  public void setAudioStreamType(int type) {
    device.setAudioStreamType(type);
  }

  void publish(VloudStreamImp stream) {
    if (room == null) {
      throw new IllegalStateException("not joined");
    }
    LoopbackRoomServer.publish(room, member, stream);
  }

  void unpublish(VloudStreamImp stream) {
    if (room != null) {
      LoopbackRoomServer.unpublish(room, member, stream);
    }
  }
}
