/*
 * Declares no fields, so any JSON body mapped to it yields an empty object.
 */
package com.welvara.hlog.model.response;

public class PollSubmissionResponse {

}
