package com.obledor.android.core.model.network.response.logger;

import com.google.gson.annotations.SerializedName;

/**
 * Stands alone instead of extending ResponseObject. It keeps success as a String, so callers
 * compare text rather than unboxing a Boolean.
 */
public class ResponseLogger{

	@SerializedName("Message")
	private String message;

	@SerializedName("Success")
	private String success;

	@SerializedName("TicketId")
	private String ticketId;

	public ResponseLogger(String message, String success, String ticketId) {
		this.message = message;
		this.success = success;
		this.ticketId = ticketId;
	}

	public String getMessage(){
		return message;
	}

	public String getSuccess(){
		return success;
	}

	public String getTicketId(){
		return ticketId;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	@Override
 	public String toString(){
		return 
			"ResponseLogger{" +
			"message='" + message + '\'' + 
			", success='" + success + '\'' + 
			", ticketId='" + ticketId + '\'' + 
			"}";
		}
}
