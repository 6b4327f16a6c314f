#!/usr/bin/env bash
# The servers the service talks to, on this machine only (README):
#   RocketMQ name server and broker (the real ones, 4.9.4 from Maven Central), 127.0.0.1:9876 / :10911
#   MongoDB stand-in (MongoStandIn.java), 127.0.0.1:27017
#   SRS stand-in (SrsStandIn.java), 127.0.0.1:1985
# Usage: stubs/servers.sh start | stop | test (start, mvn test, stop) | run (start, run the service, stop)
# Output goes to stubs/target/logs, pids to stubs/target/pids.
set -euo pipefail
STUBS=$(cd "$(dirname "$0")" && pwd)
ROOT=$(dirname "$STUBS")
RUN=$STUBS/target
MQ_HOME=$RUN/rocketmq
JAVA_OPENS="--add-exports java.base/jdk.internal.ref=ALL-UNNAMED --add-opens java.base/java.nio=ALL-UNNAMED --add-opens java.base/sun.nio.ch=ALL-UNNAMED --add-opens java.base/java.lang=ALL-UNNAMED"

classpath() { # profile of stubs/pom.xml
  [ -s "$RUN/$1.cp" ] || mvn -q -B -f "$STUBS/pom.xml" -P "$1" dependency:build-classpath -Dmdep.outputFile="$RUN/$1.cp" >&2
  cat "$RUN/$1.cp"
}

launch() { # name, command...
  local name=$1; shift
  nohup "$@" >"$RUN/logs/$name.log" 2>&1 </dev/null &
  echo $! >"$RUN/pids/$name"
}

wait_port() { # port
  for _ in $(seq 1 90); do
    (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null && return 0
    sleep 1
  done
  echo "nothing listens on 127.0.0.1:$1, see $RUN/logs" >&2
  return 1
}

start() {
  stop
  mkdir -p "$RUN/logs" "$RUN/pids" "$MQ_HOME/conf"
  for f in logback_namesrv.xml logback_broker.xml logback_tools.xml; do
    cat >"$MQ_HOME/conf/$f" <<'XML'
<configuration>
  <appender name="OUT" class="ch.qos.logback.core.ConsoleAppender">
    <encoder><pattern>%d %-5level %logger{0} - %msg%n</pattern></encoder>
  </appender>
  <root level="INFO"><appender-ref ref="OUT"/></root>
</configuration>
XML
  done
  rm -rf "$MQ_HOME/store"
  cat >"$MQ_HOME/broker.conf" <<CONF
brokerClusterName=DefaultCluster
brokerName=broker-a
brokerId=0
namesrvAddr=127.0.0.1:9876
brokerIP1=127.0.0.1
brokerIP2=127.0.0.1
listenPort=10911
autoCreateTopicEnable=true
storePathRootDir=$MQ_HOME/store
storePathCommitLog=$MQ_HOME/store/commitlog
mappedFileSizeCommitLog=67108864
mappedFileSizeConsumeQueue=300000
diskMaxUsedSpaceRatio=99
CONF
  local rocketmq=(env ROCKETMQ_HOME="$MQ_HOME" java -Xmx512m -Duser.home="$MQ_HOME" $JAVA_OPENS -cp "$(classpath rocketmq)")
  (cd "$STUBS" && launch mongo java -cp "$(classpath mongo)" MongoStandIn.java)
  (cd "$STUBS" && launch srs java -cp "$(classpath srs)" SrsStandIn.java)
  launch namesrv "${rocketmq[@]}" org.apache.rocketmq.namesrv.NamesrvStartup
  wait_port 9876
  launch broker "${rocketmq[@]}" org.apache.rocketmq.broker.BrokerStartup -c "$MQ_HOME/broker.conf"
  wait_port 10911
  # The service's log topic exists before its consumer subscribes, so the consumer gets its queues at once.
  local topic
  topic=$(sed -n 's/^rocketmq.producer.topic1=//p' "$ROOT/src/main/resources/conf/mq.properties")
  for _ in $(seq 1 30); do
    "${rocketmq[@]}" org.apache.rocketmq.tools.command.MQAdminStartup updateTopic -n 127.0.0.1:9876 -c DefaultCluster -t "$topic" \
      >>"$RUN/logs/mqadmin.log" 2>&1 && break
    sleep 1
  done
  wait_port 27017
  wait_port 1985
  echo "servers up: RocketMQ 127.0.0.1:9876 (broker :10911), MongoDB stand-in :27017, SRS stand-in :1985"
}

stop() {
  [ -d "$RUN/pids" ] || return 0
  for f in "$RUN"/pids/*; do
    [ -e "$f" ] || continue
    local pid
    pid=$(cat "$f")
    kill "$pid" 2>/dev/null || true
    # The broker writes its offsets on the way out: the next start must not find them.
    for _ in $(seq 1 60); do kill -0 "$pid" 2>/dev/null || break; sleep 0.5; done
    rm -f "$f"
  done
}

case "${1:-}" in
  start) start ;;
  stop) stop ;;
  test) start; rc=0; (cd "$ROOT" && mvn -B test) || rc=$?; stop; exit $rc ;;
  run) start; trap stop EXIT; cd "$ROOT" && mvn -B spring-boot:run ;;
  *) echo "usage: $0 start|stop|test|run" >&2; exit 2 ;;
esac
