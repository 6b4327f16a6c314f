/*
 * Starts the Netty WebSocket server. It builds one NIO event loop group to accept connections and
 * one for channel I/O, each sized from WebSocketProperties. It then binds to the configured port
 * with the configured backlog and hands each accepted channel to NioWebSocketChannelInitializer.
 * start() blocks its caller until the server channel closes, then shuts both groups down, so it
 * needs a thread of its own.
 */
package com.vallemex.icom.asst.server;

import com.vallemex.icom.asst.conf.properties.WebSocketProperties;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class NettyServer {

    private static final Logger log = LoggerFactory.getLogger(NettyServer.class);

    private final WebSocketProperties webSocketProperties;

    private final NioWebSocketChannelInitializer nioWebSocketChannelInitializer;

    /**
     * 服务器初始化
     * @throws Exception
     */
    public void start() throws Exception {
        // 定义两个线程组
        // 用来处理客户端通道的accept和连接SocketChannel
        NioEventLoopGroup mainGroup = new NioEventLoopGroup(webSocketProperties.getBossThread());
        // 用来进行SocketChannel的网络读写
        NioEventLoopGroup subGroup = new NioEventLoopGroup(webSocketProperties.getWorkerThread());
        // This stays null if bind() or either sync() throws. Both event loop groups are shut down
        // either way.
        ChannelFuture channelFuture = null;
        try {
            ServerBootstrap bootstrap = new ServerBootstrap(); // 启动对象
            // SO_BACKLOG sets the pending-connection queue of the listening socket, while
            // childOption SO_KEEPALIVE applies to each accepted client channel.
            bootstrap.option(ChannelOption.SO_BACKLOG, webSocketProperties.getBacklog());
            bootstrap.childOption(ChannelOption.SO_KEEPALIVE, true);

            // 设置两个线程组
            bootstrap.group(mainGroup, subGroup)
                    // 设置服务端通道实现类型
                    .channel(NioServerSocketChannel.class)
                    // 设置监听端口
                    .localAddress(webSocketProperties.getPort())
                    .childHandler(nioWebSocketChannelInitializer);

            // 启动服务器并绑定端口，同时将异步改为同步
            // 生成了ChannelFuture对象
            // 这里启动了
            ChannelFuture cf = bootstrap.bind().sync();
            // This prints the actual bound address once bind().sync() has returned, before the
            // thread blocks on closeFuture.
            System.out.println(NettyServer.class + " 启动正在监听： " + cf.channel().localAddress());

            // 对关闭通道进行监听
            channelFuture = cf.channel().closeFuture().sync();
        } finally {
            // channelFuture is assigned only after closeFuture().sync() returns, so the success
            // message is logged when the server channel shuts down, not when it starts. Any
            // exception from bind or sync still propagates after this block.
            if (null != channelFuture && channelFuture.isSuccess()) {
                log.info("Netty服务器在端口上启动: {} (websocket) with context path '{}'",
                        webSocketProperties.getPort(), webSocketProperties.getPath());
            } else {
                log.error("Netty服务器启动失败.");
            }
            // sync() waits until each group has terminated, the boss group first and then the
            // workers.
            mainGroup.shutdownGracefully().sync();
            subGroup.shutdownGracefully().sync();
        }
    }
}
