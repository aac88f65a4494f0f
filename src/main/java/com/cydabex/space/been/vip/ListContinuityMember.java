package com.cydabex.space.been.vip;

/**
 * A continuous-membership plan of the VIP page; no member of it is read.
 */
public class ListContinuityMember {
}
