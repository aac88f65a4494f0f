/* Stand-in for the Pangle/CSJ ad SDK (not served by any registry): an ad request (a reward video's reward name and amount are kept). */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String rewardName;
    final int rewardAmount;

    private AdSlot(String rewardName, int rewardAmount) {
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public static class Builder {
        private String rewardName;
        private int rewardAmount;

        /**
         * This setter drops its value, as do the others here that only return this, while the SDK
         * builder keeps each value for the request.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(rewardName, rewardAmount);
        }
    }
}
