package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Test side only: what a paying user and a new release would change on the server stand-in. */
public final class StubServerTesting {

    private StubServerTesting() {
    }

    /** Marks an order paid and extends its user's membership by the goods' days. */
    public static void setPaid(StubServer server, String outTradeNo) {
        synchronized (server) {
            StubServer.Order o = server.orders.get(outTradeNo);
            if (o == null) throw new IllegalArgumentException("unknown order " + outTradeNo);
            o.status = 0;
            JsonObject g = server.findGoods(o.goodsId);
            if (o.user != null && g != null) {
                long from = Math.max(System.currentTimeMillis(), o.user.memberUntil);
                o.user.memberUntil = from + g.get("days").getAsLong() * 86_400_000L;
            }
        }
    }

    /** Publishes a release of the app with this version code, downloaded from url; close() withdraws it. */
    public static AutoCloseable publishUpdate(StubServer server, String appId, int version, String url) {
        JsonObject releases = server.config.getAsJsonObject("appUpdate");
        JsonElement previous = releases.get(appId);
        JsonObject release = new JsonObject();
        release.addProperty("currentVersion", version);
        release.addProperty("forcedUpdate", false);
        release.addProperty("message", "v" + version);
        release.addProperty("updateUrl", url);
        releases.add(appId, release);
        return () -> releases.add(appId, previous);
    }
}
