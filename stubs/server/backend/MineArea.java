package backend;

import com.alibaba.fastjson.JSONArray;

/**
 * Stand-in for the backend (see Backend), help: faqs?page=N answers five questions a page
 * ({id, question}) from data.json's "faqs"; a page past the end is empty.
 */
final class MineArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
        backend.on("faqs", call -> {
            JSONArray faqs = backend.table("faqs");
            int from = Math.min(Math.max(call.page() - 1, 0) * 5, faqs.size());
            return new JSONArray(faqs.subList(from, Math.min(from + 5, faqs.size())));
        });
    }
}
