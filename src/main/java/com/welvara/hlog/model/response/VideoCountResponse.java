/*
 * Has no fields or methods, so any parsed content is dropped.
 */
package com.welvara.hlog.model.response;

public class VideoCountResponse {
}
