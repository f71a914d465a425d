package com.obledor.android.core.model.network.response.login;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseSecurityConfigurations extends ResponseObject implements Serializable {

    /**
     * Fixed version for Java serialization; changing it makes copies serialized earlier
     * unreadable.
     */
    private static final long serialVersionUID = 5929520722786741075L;

    @SerializedName("Result")
	private ResponseSecurityConfigurationsResult result;

	/**
	 * Uses the ResponseObject constructor that takes a session token, progress, challenge flag and
	 * method but no success flag, unlike the other login responses.
	 */
	public ResponseSecurityConfigurations(ErrorObj err, List<ApiMessages> info,
										  MetaInfoObj metaInfo, String toastMsg,
										  String sessionToken, ProgressObj progressObj,
										  Boolean needChallenge, String method,
										  ResponseSecurityConfigurationsResult result) {
		super(err, info, metaInfo, toastMsg, sessionToken, progressObj, needChallenge, method);
		this.result = result;
	}

	public ResponseSecurityConfigurationsResult getResult() {
		return result;
	}

	public void setResult(ResponseSecurityConfigurationsResult result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "ResponseSecurityConfigurations{" +
				"result=" + result +
				'}';
	}

    /**
     * Non-static inner class. It holds a hidden reference to the enclosing response and needs one
     * to be created. Serializing it writes that enclosing object too.
     */
    public class ResponseSecurityConfigurationsResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 8315376809731639900L;

        @SerializedName("MultiStepEnable")
		private Boolean multiStepEnable;

		/**
		 * The annotation key is plural (questionsEnable) while the field, getter and setter are
		 * singular. Renaming the field leaves the key unchanged.
		 */
		@SerializedName("questionsEnable")
		private Boolean questionEnable;

		/**
		 * Same mismatch here: the key is questionsNumberGroups, the field questionsNumberGroup.
		 * Counts are boxed Integers and may be null, so check them before unboxing into int
		 * arithmetic.
		 */
		@SerializedName("questionsNumberGroups")
		private Integer questionsNumberGroup;

		@SerializedName("questionsNumber")
		private Integer questionNumber;

		@SerializedName("QuestionsPasswordRecoveryEnable")
		private Boolean questionsPasswordRecoveryEnable;

		@SerializedName("imagesEnable")
		private Boolean imagesEnable;

		@SerializedName("imagesCaptionEnable")
		private Boolean imagesCaptionEnable;

		/**
		 * Keys in this class mix leading-capital and lowercase forms, so each must be copied
		 * exactly as written.
		 */
		@SerializedName("ImagesMinRequired")
		private Integer imagesMinRequired;

		/**
		 * The Integer pair in the middle is easy to transpose: a question count passed as the
		 * group count compiles silently. The same holds for the adjacent Boolean pairs.
		 */
		public ResponseSecurityConfigurationsResult(List<ExtendedPropertie> extendedProperties,
													Boolean multiStepEnable, Boolean questionEnable,
													Integer questionsNumberGroup, Integer questionNumber,
													Boolean questionsPasswordRecoveryEnable,
													Boolean imagesEnable, Boolean imagesCaptionEnable,
													Integer imagesMinRequired)
		{
			super(extendedProperties);
			this.multiStepEnable = multiStepEnable;
			this.questionEnable = questionEnable;
			this.questionsNumberGroup = questionsNumberGroup;
			this.questionNumber = questionNumber;
			this.questionsPasswordRecoveryEnable = questionsPasswordRecoveryEnable;
			this.imagesEnable = imagesEnable;
			this.imagesCaptionEnable = imagesCaptionEnable;
			this.imagesMinRequired = imagesMinRequired;
		}

        public Boolean getImagesCaptionEnable() {
			return imagesCaptionEnable;
		}

		public Boolean getImagesEnable() {
			return imagesEnable;
		}

		public Integer getImagesMinRequired() {
			return imagesMinRequired;
		}

		public Boolean getMultiStepEnable() {
			return multiStepEnable;
		}

		public Boolean getQuestionEnable() {
			return questionEnable;
		}

		public Integer getQuestionNumber() {
			return questionNumber;
		}

		public Integer getQuestionsNumberGroup() {
			return questionsNumberGroup;
		}

		public Boolean getQuestionsPasswordRecoveryEnable() {
			return questionsPasswordRecoveryEnable;
		}

		public void setImagesCaptionEnable(Boolean imagesCaptionEnable) {
			this.imagesCaptionEnable = imagesCaptionEnable;
		}

		public void setImagesEnable(Boolean imagesEnable) {
			this.imagesEnable = imagesEnable;
		}

		public void setImagesMinRequired(Integer imagesMinRequired) {
			this.imagesMinRequired = imagesMinRequired;
		}

		public void setMultiStepEnable(Boolean multiStepEnable) {
			this.multiStepEnable = multiStepEnable;
		}

		public void setQuestionEnable(Boolean questionEnable) {
			this.questionEnable = questionEnable;
		}

		public void setQuestionNumber(Integer questionNumber) {
			this.questionNumber = questionNumber;
		}

		public void setQuestionsNumberGroup(Integer questionsNumberGroup) {
			this.questionsNumberGroup = questionsNumberGroup;
		}

		public void setQuestionsPasswordRecoveryEnable(Boolean questionsPasswordRecoveryEnable) {
			this.questionsPasswordRecoveryEnable = questionsPasswordRecoveryEnable;
		}

		@Override
		public String toString() {
			return "ResponseSecurityConfigurationsResult{" +
					"multiStepEnable=" + multiStepEnable +
					", questionEnable=" + questionEnable +
					", questionsNumberGroup=" + questionsNumberGroup +
					", questionNumber=" + questionNumber +
					", questionsPasswordRecoveryEnable=" + questionsPasswordRecoveryEnable +
					", imagesEnable=" + imagesEnable +
					", imagesCaptionEnable=" + imagesCaptionEnable +
					", imagesMinRequired=" + imagesMinRequired +
					'}';
		}
	}
}
