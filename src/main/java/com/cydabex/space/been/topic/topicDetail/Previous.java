package com.cydabex.space.been.topic.topicDetail;

/**
 * The previous post link of a post's detail; no member of it is read.
 */
public class Previous {
}
