/*
 * Adds no fields to its base stream URL type; equality defers to the base class, and toBuilder
 * allows copying an instance.
 */
package com.vallemex.icom.asst.common.model.room;

import com.vallemex.icom.asst.common.pojo.srs.SrsBaseStreamUrl;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@SuperBuilder(toBuilder = true)
@ToString
@EqualsAndHashCode(callSuper = true)
public class SrsUrlObj extends SrsBaseStreamUrl {
}
