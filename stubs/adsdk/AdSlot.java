/* Stand-in for the ad SDK's ad request slot (renamed Pangle/CSJ wrapper, adsdk.AdSlot); not served. Only the slot
   id is kept: the stand-in loader fills a named slot. */
package adsdk;

import admediation.RequestExtras;

public class AdSlot {
    private final String codeId;

    private AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class AdSlotBuilder {
        private String codeId;

        public AdSlotBuilder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public AdSlotBuilder setOrientation(int orientation) {
            return this;
        }

        public AdSlotBuilder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlotBuilder setSupportDeepLink(boolean support) {
            return this;
        }

        public AdSlotBuilder setRequestExtras(RequestExtras extras) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId);
        }
    }
}
