package com.ixmebex.pay.listeners;

import com.ixmebex.pay.entity.GoodsBean;

import java.util.List;

/**
 * The goods on sale, or the server's code and message (-1 when the request fails).
 */
public interface PayInfoCallback {
    void onPayGoods(List<GoodsBean> goodsList);

    void onError(int code, String msg);
}
