/*
 * Names an SrsBaseStreamUrl type with no own fields; Lombok builder, toString and equality include
 * the superclass state.
 */
package com.vallemex.icom.asst.common.pojo.srs;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@SuperBuilder(toBuilder = true)
@ToString
@EqualsAndHashCode(callSuper = true)
public class SrsUrl extends SrsBaseStreamUrl{

}
